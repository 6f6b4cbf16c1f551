/*
 * Runs the body of ReserveFragment.onClick when the click aspect proceeds, unpacking the fragment,
 * view and join point stored at slots 0, 1 and 2 of the state array.
 */
package com.torretix.online.fragment.reserve;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReserveFragment$AjcClosure1 extends AroundClosure {
    public ReserveFragment$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ReserveFragment.onClick_aroundBody0((ReserveFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
