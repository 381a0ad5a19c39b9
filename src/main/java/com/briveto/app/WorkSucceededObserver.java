/*
 * Watches WorkManager WorkInfo updates on behalf of a fragment and, once the work reaches
 * SUCCEEDED, fetches the pending user-action dialog data from the application and asks the
 * fragment to show it under the stored tag. A null WorkInfo, any other state, or no pending data
 * shows nothing.
 */
package com.briveto.app;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import useraction.model.UserActionDialogData;

public final class WorkSucceededObserver implements Observer {
   public final ActionDialogDelegateFragment fragment;
   public final String tag;

   public WorkSucceededObserver(ActionDialogDelegateFragment fragment, String tag) {
      this.fragment = fragment;
      this.tag = tag;
   }

   @Override
   public final void onChanged(Object value) {
      // The value must be a WorkInfo or null; anything else throws ClassCastException here.
      WorkInfo workInfo = (WorkInfo)value;
      // Only a finished work run replays the pending dialog state.
      if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.SUCCEEDED) {
         ActionDialogDelegateFragment fragment = this.fragment;
         // The dialog data is read when success arrives, not when the observer was built.
         UserActionDialogData pendingState = fragment.totoroApp().getUserActionData();
         if (pendingState != null) {
            fragment.showPageDialog(this.tag, pendingState);
         }
      }
   }
}
