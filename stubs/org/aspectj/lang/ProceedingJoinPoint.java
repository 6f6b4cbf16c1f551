// Stand-in for AspectJ's org.aspectj.lang.ProceedingJoinPoint (aspectjrt): a join point whose original body
// an around advice may run with proceed().
package org.aspectj.lang;

public interface ProceedingJoinPoint extends JoinPoint {
    Object proceed() throws Throwable;
}
