/* Stand-in of the host: after a method marked InstallationChangedEvent returns, tells that the installation was modified. */
package com.ur.polyscope.installation;

import com.ur.util.event.EventNotificationService;

import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InstallationChangedEventAspect {
	@AfterReturning("execution(@com.ur.polyscope.installation.InstallationChangedEvent * *(..))")
	public void installationModified() {
		EventNotificationService.notify(InstallationStateListener.class, InstallationStateListener::installationModified);
	}
}
