/*
 * Keeps the fragment, the clicked view and the join point as closure state, so that when the
 * single-click aspect proceeds, run passes them to TeacherSchedule.onClick_aroundBody0 and returns
 * null.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherSchedule$AjcClosure1 extends AroundClosure {
	public TeacherSchedule$AjcClosure1(Object[] args) {
		super(args);
}

public Object run(Object[] args) {
Object[] state = (Object[])this.state;
TeacherSchedule.onClick_aroundBody0((TeacherSchedule)state[0], (View)state[1], (JoinPoint)state[2]);
return null;
}
}
