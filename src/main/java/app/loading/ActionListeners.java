/*
 * Wraps an action as a reward callback that runs it only on success and when the action is
 * non-null.
 */
package app.loading;

import callback.BindingResult;

public final class ActionListeners {
  public static RewardCallback ofAction(BindingResult action) {
    return new RewardCallback() {
      @Override public void onResult(boolean success) {  if(success && action != null) action.run(); }
    };
  }
}
