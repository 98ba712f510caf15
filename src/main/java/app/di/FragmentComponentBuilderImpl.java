package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds a fragment's component from its screen's component: the fragment's injections read the
 * singleton graph behind that screen.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

  private final AppComponent activityComponent;

  public FragmentComponentBuilderImpl(AppComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public dagger.hilt.android.components.FragmentComponent build() {
    return new FragmentComponent(activityComponent.parent, activityComponent);
  }
}
