/*
 * Drives a grid of picked images and videos for publishing, with a trailing add tile while fewer
 * than maxCount items are chosen. Media tiles show a thumbnail and a delete button that opens a
 * shared confirm dialog for the tapped position, and the add tile forwards taps to the add
 * listener. The list comes from outside through setList, which does not refresh the view, so
 * callers must notify the adapter themselves.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.LocalMedia;
import com.valvivio.video.dialog.PhotoDeleteDialog;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Media type value that marks a video; every other value is treated as an image.
     */
    private static int VIDEO_TYPE = 2;
    /**
     * Starts empty, so the grid first shows only the add tile.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    private int maxCount = 6;
    private Context context;
    private LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;
    private OnAddClickListener addClickListener;
    OnPhotoActionListener photoActionListener;
    private PhotoDeleteDialog deleteDialog;

    public GridImageAdapter(Context context, OnAddClickListener onAddClickListener, OnPhotoActionListener onPhotoActionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = onAddClickListener;
        this.photoActionListener = onPhotoActionListener;
    }

    /**
     * The add tile sits one past the last media item, so with 3 items it is at position 3.
     */
    private boolean isAddPosition(int pos) {
        return pos == mediaList.size();
    }

    @Override
    public int getItemCount() {
        // With maxCount 6 and 3 items the count is 4 (3 tiles plus the add tile); with 6 items it
        // is 6 and the add tile disappears, since position 6 is never requested.
        if (mediaList.size() < maxCount) {
            return mediaList.size() + 1;
        }
        return mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        }
        return 2;
    }

    /**
     * Stores the caller's list by reference without notifying; removals made through the dialog
     * listener act on whatever list is stored here.
     */
    public void setList(List<LocalMedia> list) {
        this.mediaList = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        int type = getItemViewType(pos);
        // Type 1 is the add tile; its delete button is made invisible rather than gone, so the
        // tile keeps the same layout as a media tile.
        if (type == 1) {
            GlideImageLoader.INSTANCE.loadResourceRounded(holder.imageView, 7, R.drawable.ic_add_img);
            holder.imageView.setOnClickListener((view) -> {
                this.addClickListener.onAddClick();
            });
            holder.deleteView.setVisibility(View.INVISIBLE);
            return;
        }
        final LocalMedia media = mediaList.get(pos);
        // The media type is read once at bind time, and the delete tap later uses it to pick the
        // dialog title.
        int mediaType = media.getMediaType();
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener((view) -> {
            // The position is read at tap time rather than taken from pos, because earlier
            // removals can shift items after binding; a holder no longer in the adapter reports
            // NO_POSITION and the tap is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                // One dialog is created on first use and then reused; every tap replaces its
                // confirm listener so it targets the index just tapped.
                if (this.deleteDialog == null) {
                    this.deleteDialog = new PhotoDeleteDialog(this.context);
                }
                this.deleteDialog.setConfirmListener(new RemoveItemClickListener(this, index));
                if (mediaType == VIDEO_TYPE) {
                    this.deleteDialog.setTitle(R.string.delete_select_video);
                } else {
                    this.deleteDialog.setTitle(R.string.delete_image);
                }
                this.deleteDialog.show();
            }
        });

        String pictureUrl = media.getPath();
        if (mediaType == VIDEO_TYPE) {
            GlideImageLoader.INSTANCE.loadUrlRounded(holder.imageView, 7, media.getVideoPhoto());
        } else {
            UserHelper.loadImage(holder.itemView.getContext(), pictureUrl, holder.imageView, R.color.color_9);
        }
        // The item listener is attached only if it is already set when the row binds, so
        // setItemClickListener must be called before the rows are shown.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener((view) -> {
                int adapterPosition = holder.getAdapterPosition();
                this.itemClickListener.onItemClick(adapterPosition, view);
            });
        }
    }

    /**
     * Only stores the new limit; the count changes on the next refresh the caller triggers.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        this.getItemCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View contentView = inflater.inflate(R.layout.item_publish_image_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(contentView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }

    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnPhotoActionListener {
        void onPhotoAction();
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
