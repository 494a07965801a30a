/*
 * Abstract binding base exposing a progress bar and a recycler view, assigned in the constructor
 * from the arguments the subclass passes in order.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends LayoutBinding {

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ProgressListBinding(Object obj, View view, int i, ProgressBar progressBar, RecyclerView recyclerView) {
        super(obj, view, i);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
