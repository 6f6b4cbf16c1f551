// Stand-in for AspectJ's org.aspectj.lang.JoinPoint (aspectjrt): the point of a woven call, as the
// project's pre-woven classes build it through Factory.
package org.aspectj.lang;

public interface JoinPoint {
    String METHOD_EXECUTION = "method-execution";

    Object getThis();

    Object getTarget();

    Object[] getArgs();

    Signature getSignature();

    StaticPart getStaticPart();

    interface StaticPart {
        String getKind();

        Signature getSignature();
    }
}
