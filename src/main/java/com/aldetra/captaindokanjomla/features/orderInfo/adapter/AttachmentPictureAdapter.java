/*
 * Shows an order's invoice photo attachments as a RecyclerView list, loading each image by its URI
 * with Glide. The user can remove a photo or open it full size in a zoomable dialog. The
 * attachments list is shared: the adapter exposes it as a public field and through getAttachments,
 * and addAttachment appends to it. Removals from a row or from the dialog change the list in place
 * and then redraw every row. Each ViewHolder reaches that list and the host activity through its
 * enclosing adapter instance.
 */
package com.aldetra.captaindokanjomla.features.orderInfo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.data.gson.Attachment;
import com.aldetra.captaindokanjomla.utils.GlideApp;

import java.util.ArrayList;

public class AttachmentPictureAdapter extends RecyclerView.Adapter<AttachmentPictureAdapter.ViewHolder> {
    /**
     * The list passed to the constructor is stored as is, so the caller's list sees every add and
     * remove made here.
     */
    public ArrayList<Attachment> attachments;
    private Activity activity;

    public AttachmentPictureAdapter(ArrayList<Attachment> attachments, Activity activity) {
        this.attachments = attachments;
        this.activity = activity;
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
        // Redraws every row rather than only the new last one, at index size minus one.
        notifyDataSetChanged();
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindPicture(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_photo, parent, false));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView_preview_invoice)
        ImageView mPreviewInvoiceImageView;
        @BindView(R.id.imageView_delete_invoice)
        ImageView mDeleteInvoiceImageView;
        @BindView(R.id.cardView_preview_invoice)
        CardView mPreviewInvoiceCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        final AttachmentPictureAdapter getOuterAdapter() {
            return AttachmentPictureAdapter.this;
        }


        private void removeAttachment(int position, View view) {
            // A second tap before the list is laid out again finds no position, and removes nothing.
            if (position == RecyclerView.NO_POSITION) return;
            // position is a primitive int, so this calls remove by index, not remove by object.
            attachments.remove(position);
            notifyDataSetChanged();
        }

        private void previewAttachment(Attachment attachment, View view) {

            showPreviewDialog(attachment.getUri());

        }


        /**
         * Loads the image scaled to fit, then wires delete and preview. The delete listener reads
         * the holder's position at tap time, not the position of this bind.
         */
        public void bindPicture(int position) {
            // Captured for the preview listener, so preview opens the attachment shown at this
            // bind.
            Attachment attachment = attachments.get(position);
            GlideApp.with(activity).load(attachment.getUri()).fitCenter().into(mPreviewInvoiceImageView);

            mDeleteInvoiceImageView.setOnClickListener(view -> removeAttachment(getAdapterPosition(), view));
            mPreviewInvoiceCardView.setOnClickListener(view -> previewAttachment(attachment, view));
        }
        /**
         * Builds a dialog from dialog_preview_photo, loads the same URI into its PhotoView, and
         * wires the close and delete buttons. Delete removes the row at this holder's position at
         * the moment of the tap, then dismisses the dialog.
         */
        public void showPreviewDialog(Uri uri) {
        AlertDialog.Builder builder;

        // Theme id 0 makes the builder resolve the alert dialog theme from the activity.
        builder = new AlertDialog.Builder(activity, 0);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the dialog supplies the container once setView attaches
        // it.
        View dialogView = inflater.inflate(R.layout.dialog_preview_photo, null);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        Button closeButton = dialogView.findViewById(R.id.button_close);
        PhotoView imageView = dialogView.findViewById(R.id.imageView_preview_invoice);
        Button deleteButton = dialogView.findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOuterAdapter().attachments.remove(getAdapterPosition());
                AttachmentPictureAdapter.this.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        GlideApp.with(activity).load(uri).fitCenter().into(imageView);

        dialog.setCanceledOnTouchOutside(true);
        // The window can be null, so the transparent background is applied only when it exists,
        // leaving just the inflated layout drawn.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        dialog.show();
    }
    }
}
