/*
 * RecyclerView adapter for a list of pictures with editable descriptions, followed by an "add"
 * footer row while fewer than 50 pictures exist. Picture rows write description edits straight
 * back into the shared PicAndDescBean list, and delete, re-choose, picture and add clicks are
 * passed by position to an optional OperateListener; the adapter never changes the list itself.
 * The caller changes mData through getData()/setData() and must then notify the adapter.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.PicAndDescBean;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class EditTaocanPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: a picture row, or the add footer placed right after the last picture.
     */
    private final int NOMAL = 1;
    private final int ADD = 2;
    private Context mContext;
    private ArrayList<PicAndDescBean> mData;

    public EditTaocanPicAdapter(List<PicAndDescBean> mData) {
        // The list is cast to ArrayList, so any other List implementation fails here with a
        // ClassCastException.
        this.mData = (ArrayList<PicAndDescBean>) mData;
        // Stable ids come from getItemId below, letting RecyclerView match rows across changes by
        // bean content.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        int idx = mData == null ? 0 : mData.size();
        // The position equal to the data size is the footer; every earlier position is a picture
        // row.
        return position == idx ? ADD : NOMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent and kept for image loading in
        // onBindViewHolder.
        if (mContext == null) mContext = parent.getContext();

        RecyclerView.ViewHolder holder = null;
        if (viewType == NOMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_pic_detail, parent, false);
            holder = new PicDescHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_edit_taocan_pic, parent, false);
            holder = new AddHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicDescHolder) {
            PicDescHolder helper = (PicDescHolder) holder;
            PicAndDescBean item = mData.get(position);

            // Setting the text fires the watcher below, which writes the same description back
            // into this bean.
            helper.picDescEt.setText(item.getDesc());

            // The image shown comes from the bean's display path.
            Tools.loadImg(mContext, item.getPathToShow(), helper.picIv);
        }
    }

    @Override
    public long getItemId(int position) {
        if (mData != null && mData.size() > 0 && position < mData.size()) {
            PicAndDescBean picAndDescBean = mData.get(position);
            // The id is the hash of the bean's toString(), so two beans with equal text get equal
            // ids; the footer position falls through to id 0.
            return picAndDescBean.toString().hashCode();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int idx = mData == null ? 0 : mData.size();
        // The footer is counted only below 50 pictures; 49 pictures give 50 rows, while 50
        // pictures give 50 rows with no footer.
        return idx < 50 ? idx + 1 : idx;
    }

    class PicDescHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.picIv)
        ImageView picIv;
        @BindView(R.id.rechooseTv)
        TextView rechooseTv;
        @BindView(R.id.delIv)
        ImageView delIv;
        @BindView(R.id.picDescEt)
        EditText picDescEt;

        PicDescHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            picDescEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The holder's current adapter position selects the bean, so edits land in the
                    // right entry even after rows move.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    PicAndDescBean picAndDescBean = mData.get(pos);
                    // Each change stores the whole current text, so the bean always holds the
                    // latest description.
                    if (picAndDescBean != null)
                        picAndDescBean.setDesc(s.toString());
                }
            });

            delIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Only the position is reported; removing the entry and notifying the adapter
                    // are left to the listener.
                    if (listener != null)
                        listener.deleteClick(pos);
                }
            });

            rechooseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    if (listener != null)
                        listener.rechooseClick(pos);
                }
            });

            picIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    if (listener != null)
                        listener.picClick(pos);
                }
            });

        }
    }

    class AddHolder extends RecyclerView.ViewHolder {

        public AddHolder(View itemView) {
            super(itemView);
            // The whole footer row is the add button; it carries no position because it always
            // sits after the last picture.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.addClick();
                }
            });
        }
    }

    public ArrayList<PicAndDescBean> getData() {
        return mData;
    }

    public void setData(ArrayList<PicAndDescBean> mData) {
        // Replaces the backing list without notifying the adapter, so the caller has to trigger a
        // refresh.
        this.mData = mData;
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    private OperateListener listener;


    public OperateListener getListener() {
        return listener;
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    public interface OperateListener {
        void addClick();

        void deleteClick(int position);

        void rechooseClick(int position);

        void picClick(int position);

    }
}
