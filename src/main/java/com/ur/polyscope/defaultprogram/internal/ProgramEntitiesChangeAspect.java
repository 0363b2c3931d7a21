package com.ur.polyscope.defaultprogram.internal;

import com.ur.lang.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.NoAspectBoundException;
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
   * Shared by every advised call. It stays null until setInterceptor is called, and the value set
   * last applies to all later calls.
   */
  private static MethodInterceptor interceptor;

  static
  {
    interceptor = null;
  }

  public static  void setInterceptor(MethodInterceptor interceptor_)
  {
    interceptor = interceptor_;
  }

  /**
   * Matches the execution of any method in any class that carries ProgramEntitiesChange, whatever
   * its return type or parameters.
   */
  @Around("execution(@com.ur.polyscope.program.undoredo.ProgramEntitiesChange * *.*(..))")
  public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable
  {
    return InterceptionUtils.intercept(joinPoint, interceptor);
  }

  private static  Throwable initFailureCause;
  /**
   * A failure while creating the singleton is kept instead of thrown, so the class still loads and
   * aspectOf reports that failure as the cause.
   */
  static
  {
    try {
      postClinit();
    } catch (Throwable __aj_failure) {
      initFailureCause = __aj_failure;
    }
  }

  public static ProgramEntitiesChangeAspect perSingletonInstance;
  public static ProgramEntitiesChangeAspect aspectOf() {
    if (perSingletonInstance ==null)
    {
      throw new NoAspectBoundException("com.ur.polyscope.defaultprogram.internal.ProgramEntitiesChangeAspect", initFailureCause);
    }
    return perSingletonInstance;
  }

  public static boolean hasAspect() {
    return perSingletonInstance != null;
  }

  private static void postClinit() {
    perSingletonInstance = new ProgramEntitiesChangeAspect();
  }
}
