/*
 * An AspectJ around-advice catches execution of any method annotated ProgramEntitiesChange and
 * passes its join point to one static MethodInterceptor, which setInterceptor must supply before
 * such methods run.
 */
package com.ur.polyscope.defaultprogram.internal;

import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Routes methods annotated with ProgramEntitiesChange through the configured interceptor.
 */
@Aspect
public class ProgramEntitiesChangeAspect
{
  /**
   * Shared by every advised method; null until setInterceptor is called.
   */
  private static MethodInterceptor interceptor;

  public static void setInterceptor(MethodInterceptor interceptor)
  {
    ProgramEntitiesChangeAspect.interceptor = interceptor;
  }

  @Around("execution(@com.ur.polyscope.program.undoredo.ProgramEntitiesChange * *.*(..))")
  public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable
  {
    return InterceptionUtils.intercept(joinPoint, interceptor);
  }
}
