/*
 * Feeds a list of ClientInfo rows into a RecyclerView, inflating a data-binding layout per kind of
 * row and wiring each row's tap to the store. getItemViewType passes the row's weight to
 * onCreateViewHolder, which turns it into a layout, and onBindViewHolder then tells rows apart by
 * the binding class that layout produced. The items list belongs to the caller, and addItem
 * appends to it and notifies the list. Taps go through openStorePage, which starts the store
 * intent from the fragment reached by casting clickListener.
 */
package app.compass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.conghuy.compass.R;

import app.databinding.IconTextImplBinding;
import app.databinding.TextFrameImplBinding;
import app.databinding.TextItemLinearBinding;
import app.model.ClientInfo;
import app.model.InfoType;
import app.util.InfoItemFactory;

import java.util.List;

/**
 * The info list: each row's weight picks its layout, and rows of kind RATE, APP and OTHER open
 * the store page of their package.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.Holder> {

    /**
     * Marks the owner of the list; the adapter reaches the fragment through InfoClickListener.
     */
    public interface ClickListener {
    }

    public final Activity activity;
    public final List<ClientInfo> items;
    public final ClickListener clickListener;

    public InfoAdapter(Activity activity, List<ClientInfo> items, ClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = clickListener;
    }

    public void addItem(ClientInfo info) {
        items.add(info);
        // The new row is last, so its position is the new size minus one: with 19 rows the added
        // one is at 19.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The weight is the view type, so only rows of equal weight share recycled holders.
        return items.get(position).weight;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int weight) {
        int layout;
        switch (weight) {
            case 101:
                layout = R.layout.item_title;
                break;
            case 103:
                layout = R.layout.item_icon_text;
                break;
            case 104:
                layout = R.layout.item_native_ad;
                break;
            case 1041:
                layout = R.layout.item_native_ad_linear;
                break;
            case 105:
                layout = R.layout.item_ad;
                break;
            // Any other weight, such as 102 for app rows, gets the app row layout.
            default:
                layout = R.layout.item_app;
                break;
        }
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(activity), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ClientInfo info = items.get(position);
        ViewDataBinding binding = holder.binding;
        // The binding class follows from the layout picked in onCreateViewHolder; title and app
        // rows get the item itself through setItem.
        if (binding instanceof TextItemLinearBinding) {
            ((TextItemLinearBinding) binding).setItem(info);
        } else if (binding instanceof TextFrameImplBinding) {
            ((TextFrameImplBinding) binding).setItem(info);
        } else if (binding instanceof IconTextImplBinding) {
            IconTextImplBinding row = (IconTextImplBinding) binding;
            row.icon.setImageResource(info.priority);
            row.text.setText(info.title);
        } else {
            // An ad row: the native ad's video callback is set, and the ad view fills the row.
            ViewGroup root = (ViewGroup) binding.getRoot();
            // A recycled holder may still hold an ad view from an earlier bind, so it is emptied
            // first and ends with exactly one.
            root.removeAllViews();
            // The payload may be null; then the row gets only the ad view.
            if (info.payload != null) {
                info.payload.getVideoController().setCallbacks(new EmptyAdCallback(this));
            }
            root.addView(InfoItemFactory.createAdView(activity));
        }
        // Applies the values set above to the views now instead of on the next frame.
        binding.executePendingBindings();
        // Every row gets a listener; openStorePage decides whether a tap does anything.
        holder.itemView.setOnClickListener(view -> openStorePage(info));
    }

    public void openStorePage(ClientInfo info) {
        // Rows with no kind and the version row open nothing.
        if (info.kind == null || info.kind == InfoType.VERSION) {
            return;
        }
        // The rate row names no package: it rates this app.
        String packageName = info.summary != null ? info.summary : activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        ((InfoClickListener) clickListener).infoFragment.startActivity(intent);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
