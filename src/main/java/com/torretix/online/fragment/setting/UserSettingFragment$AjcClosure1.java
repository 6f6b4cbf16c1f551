/*
 * Wraps the fragment's click body as an around-advice closure: the state array packed by
 * UserSettingFragment.onClick is unpacked and handed to onClick_aroundBody0 when the aspect
 * proceeds.
 */
package com.torretix.online.fragment.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserSettingFragment$AjcClosure1 extends AroundClosure {
	public UserSettingFragment$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// state holds the arguments in the order onClick packed them: fragment, clicked view, join
		// point.
		Object[] state = (Object[]) this.state;
		UserSettingFragment ajc$this = (UserSettingFragment) state[0];
		UserSettingFragment.onClick_aroundBody0(ajc$this, (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
