// Stand-in for AspectJ's org.aspectj.runtime.internal.AroundClosure (aspectjrt): carries the state of a woven
// call; run(state) performs the original method body. The last state element is the call's join point.
package org.aspectj.runtime.internal;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class AroundClosure {
    protected Object[] state;

    public AroundClosure(Object[] state) {
        this.state = state;
    }

    public abstract Object run(Object[] args) throws Throwable;

    public ProceedingJoinPoint linkClosureAndJoinPoint(int flags) {
        Factory.JoinPointImpl jp = (Factory.JoinPointImpl) state[state.length - 1];
        jp.closure = this;
        return jp;
    }
}
