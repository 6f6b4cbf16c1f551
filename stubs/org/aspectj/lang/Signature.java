// Stand-in for AspectJ's org.aspectj.lang.Signature (aspectjrt): the woven method's name and declaring type.
package org.aspectj.lang;

public interface Signature {
    String getName();

    String getDeclaringTypeName();
}
