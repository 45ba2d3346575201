/*
 * Stand-in for inloop AndroidViewModel's ViewModelHelper (eu.inloop:androidviewmodel, not served):
 * creates the host's view model, keeps it under an id saved in the host's state so that the host
 * recreated after a configuration change gets the same model back, binds the view to it, and
 * removes it when the host goes away for good.
 */
package eu.inloop.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ViewModelHelper<T extends IView, R extends AbstractViewModel<T>> {

  private static final String STATE_MODEL_ID = "eu.inloop.viewmodel.id";
  private static final Map<String, AbstractViewModel<?>> MODELS = new HashMap<>();

  private String modelId;
  private R viewModel;

  @SuppressWarnings("unchecked")
  public void onCreate(Bundle savedInstanceState, Class<R> viewModelClass, Bundle arguments) {
    if (viewModelClass == null) {
      viewModel = null;
      return;
    }
    modelId = savedInstanceState == null ? null : savedInstanceState.getString(STATE_MODEL_ID);
    if (modelId == null) {
      modelId = UUID.randomUUID().toString();
    }
    synchronized (MODELS) {
      viewModel = (R) MODELS.get(modelId);
      if (viewModel == null) {
        try {
          viewModel = viewModelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
          throw new RuntimeException("cannot create " + viewModelClass.getName(), e);
        }
        MODELS.put(modelId, viewModel);
      }
    }
  }

  public void setView(T view) {
    if (viewModel != null) {
      viewModel.bindView(view);
    }
  }

  public R getViewModel() {
    return viewModel;
  }

  public void onStart() {
    if (viewModel != null) {
      viewModel.onStart();
    }
  }

  public void onStop() {
  }

  public void onSaveInstanceState(Bundle outState) {
    if (modelId != null) {
      outState.putString(STATE_MODEL_ID, modelId);
    }
  }

  public void onDestroyView(Fragment fragment) {
    if (viewModel != null) {
      viewModel.clearView();
    }
  }

  public void onDestroy(Fragment fragment) {
    Activity activity = fragment.getActivity();
    onDestroy(activity != null && activity.isChangingConfigurations());
  }

  public void onDestroy(Activity activity) {
    onDestroy(activity.isChangingConfigurations());
  }

  private void onDestroy(boolean changingConfigurations) {
    if (viewModel == null) {
      return;
    }
    viewModel.clearView();
    if (changingConfigurations) {
      return;
    }
    synchronized (MODELS) {
      MODELS.remove(modelId);
    }
    viewModel.onModelRemoved();
    viewModel = null;
  }
}
