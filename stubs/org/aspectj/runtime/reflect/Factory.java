// Stand-in for AspectJ's org.aspectj.runtime.reflect.Factory (aspectjrt), under the one-letter member names the
// project's pre-woven classes call: builds method signatures, static parts and join points.
package org.aspectj.runtime.reflect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.internal.AroundClosure;

public final class Factory {
    private final String sourceFile;
    private final Class<?> lexicalClass;

    public Factory(String sourceFile, Class<?> lexicalClass) {
        this.sourceFile = sourceFile;
        this.lexicalClass = lexicalClass;
    }

    /** A method signature from its textual parts, as ajc writes them. */
    public Signature a(String modifiers, String name, String declaringType, String paramTypes, String paramNames,
                       String exceptionTypes, String returnType) {
        return new MethodSignature(name, declaringType);
    }

    /** The static part of a join point of the given kind at a source line. */
    public JoinPoint.StaticPart a(String kind, Signature signature, int line) {
        return new StaticPartImpl(kind, signature);
    }

    public static JoinPoint a(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return new JoinPointImpl(staticPart, thisObject, target, new Object[]{arg});
    }

    static final class MethodSignature implements Signature {
        private final String name, declaringType;

        MethodSignature(String name, String declaringType) {
            this.name = name;
            this.declaringType = declaringType;
        }

        public String getName() {
            return name;
        }

        public String getDeclaringTypeName() {
            return declaringType;
        }

        @Override
        public String toString() {
            return declaringType + "." + name;
        }
    }

    static final class StaticPartImpl implements JoinPoint.StaticPart {
        private final String kind;
        private final Signature signature;

        StaticPartImpl(String kind, Signature signature) {
            this.kind = kind;
            this.signature = signature;
        }

        public String getKind() {
            return kind;
        }

        public Signature getSignature() {
            return signature;
        }
    }

    public static final class JoinPointImpl implements ProceedingJoinPoint {
        private final JoinPoint.StaticPart staticPart;
        private final Object thisObject, target;
        private final Object[] args;
        public AroundClosure closure;

        JoinPointImpl(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object[] args) {
            this.staticPart = staticPart;
            this.thisObject = thisObject;
            this.target = target;
            this.args = args;
        }

        public Object getThis() {
            return thisObject;
        }

        public Object getTarget() {
            return target;
        }

        public Object[] getArgs() {
            return args.clone();
        }

        public Signature getSignature() {
            return staticPart.getSignature();
        }

        public JoinPoint.StaticPart getStaticPart() {
            return staticPart;
        }

        public Object proceed() throws Throwable {
            return closure == null ? null : closure.run(args);
        }
    }
}
