/*
 * Stand-in for androidx.databinding:viewbinding, which no registry reached here serves: the
 * interface that the generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
