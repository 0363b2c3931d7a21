/* Stand-in of the host: runs an advised call through a method interceptor, or straight on without one. */
package com.ur.lang;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public final class InterceptionUtils {
	private InterceptionUtils() {
	}

	public static Object intercept(ProceedingJoinPoint joinPoint, MethodInterceptor interceptor) throws Throwable {
		if (interceptor == null) {
			return joinPoint.proceed();
		}
		return interceptor.invoke(new MethodInvocation() {
			@Override
			public Method getMethod() {
				return ((MethodSignature) joinPoint.getSignature()).getMethod();
			}

			@Override
			public Object[] getArguments() {
				return joinPoint.getArgs();
			}

			@Override
			public Object proceed() throws Throwable {
				return joinPoint.proceed();
			}

			@Override
			public Object getThis() {
				return joinPoint.getThis();
			}

			@Override
			public AccessibleObject getStaticPart() {
				return getMethod();
			}
		});
	}
}
