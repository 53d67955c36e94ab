/*
 * Copies the play check box's checked state into the bound MainModel each time the check box
 * reports a change.
 */
package binding;

import androidx.databinding.InverseBindingListener;

import com.callato.beat.databinding.FragmentHomeBindingImpl;
import com.callato.beat.ui.model.MainModel;

/**
 * The play check box's two-way binding: a click writes the checked state back into
 * mainModel.audioTrackReady.
 */
public class PlayToggleListener implements InverseBindingListener {
  private final FragmentHomeBindingImpl binding;

  public PlayToggleListener(FragmentHomeBindingImpl binding) {
    this.binding = binding;
  }

  @Override
  public void onChange() {
    MainModel mainModel = binding.mMainModel;
    // The model may not be bound yet; then the change is dropped, not stored.
    if (mainModel != null) {
      mainModel.audioTrackReady.setValue(binding.toggleCheckBox.isChecked());
    }
  }
}
