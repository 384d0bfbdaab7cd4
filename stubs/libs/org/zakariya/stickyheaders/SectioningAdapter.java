// Stand-in for StickyHeaders' SectioningAdapter: a RecyclerView adapter over sections, each an
// optional header row followed by its item rows (laid out by any LayoutManager; headers don't stick).
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** 每组第一行的位置，末尾多一项为总行数；数据变化后置空重算 */
    private int[] starts;

    public SectioningAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                starts = null;
            }
        });
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public abstract boolean doesSectionHaveHeader(int sectionIndex);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType);

    private int[] starts() {
        if (starts == null) {
            int count = getNumberOfSections();
            starts = new int[count + 1];
            for (int s = 0; s < count; s++) {
                starts[s + 1] = starts[s] + (doesSectionHaveHeader(s) ? 1 : 0) + getNumberOfItemsInSection(s);
            }
        }
        return starts;
    }

    private int itemStart(int sectionIndex) {
        return starts()[sectionIndex] + (doesSectionHaveHeader(sectionIndex) ? 1 : 0);
    }

    public int getSectionForAdapterPosition(int adapterPosition) {
        int[] s = starts();
        int section = 0;
        while (section < s.length - 2 && adapterPosition >= s[section + 1]) {
            section++;
        }
        return section;
    }

    public int getPositionOfItemInSection(int sectionIndex, int adapterPosition) {
        return adapterPosition - itemStart(sectionIndex);
    }

    public void notifySectionItemChanged(int sectionIndex, int itemIndex) {
        notifyItemChanged(itemStart(sectionIndex) + itemIndex);
    }

    public void notifySectionItemRemoved(int sectionIndex, int itemIndex) {
        int position = itemStart(sectionIndex) + itemIndex;
        starts = null;
        notifyItemRemoved(position);
    }

    public void notifySectionRemoved(int sectionIndex) {
        int[] s = starts();
        starts = null;
        notifyItemRangeRemoved(s[sectionIndex], s[sectionIndex + 1] - s[sectionIndex]);
    }

    @Override
    public int getItemCount() {
        int[] s = starts();
        return s[s.length - 1];
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForAdapterPosition(position);
        return position < itemStart(section) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and item types are always 0 here, while the library passes the values that
        // getSectionHeaderUserType and getSectionItemUserType return.
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, 0) : onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int section = getSectionForAdapterPosition(position);
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section, 0);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, getPositionOfItemInSection(section, position), 0);
        }
    }
}
