/*
 * Lets an AspectJ aspect run the fragment's click body later: run unpacks the saved state and
 * invokes that body.
 */
package com.torretix.online.fragment.my_calendar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarScheduleFragmen$AjcClosure1 extends AroundClosure {
   public CalendarScheduleFragmen$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Slots are read in the order onClick fills them: fragment, view, join point.
      CalendarScheduleFragmen.onClick_aroundBody0((CalendarScheduleFragmen)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
