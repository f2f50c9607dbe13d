/*
 * Base binding whose constructor forwards only the binding component, root view and local field
 * count to ViewDataBinding, and it keeps no view references.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStubBaseBinding extends ViewDataBinding {

  public EmptyStubBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.view.View viewImpl
) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
