/*
 * Binds a list of ListItem rows to a RecyclerView, inflating list_item for each holder and filling
 * its three text views from the item at that position. A tap on a row's root view is passed, with
 * the row's adapter position, to the callback given through setItemClickCallback, so that callback
 * must be set before rows can be tapped. setFilter swaps in a new list and redraws every row.
 */
package com.mimero.chords;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChordsAdapter extends RecyclerView.Adapter<ChordsAdapter.ChordsHolder> {

    /**
     * Read by onBindViewHolder and getItemCount, and replaced by a fresh copy in setFilter.
     */
    private List<ListItem> listData;
    private LayoutInflater inflater;
    private ItemClickCallback itemClickCallback;

    public interface ItemClickCallback{
        void onItemClick(int p);

    }

    public void setItemClickCallback(final ItemClickCallback itemClickCallback){
        this.itemClickCallback = itemClickCallback;
    }
    public ChordsAdapter(List<ListItem> listData,Context c){
        this.inflater = LayoutInflater.from(c);
        this.listData = listData;

    }
    @Override
    public ChordsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item,parent,false);
        return new ChordsHolder(view);
    }

    @Override
    public void onBindViewHolder(ChordsHolder holder, int position) {
         ListItem item = listData.get(position);
         holder.title.setText(item.getTitle());
         holder.subtitle.setText(item.getSubtitle());
         holder.num.setText(item.getNum());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ChordsHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView title;
        private TextView subtitle;
        private TextView num;
        private View container;

        public ChordsHolder(View itemView) {
            super(itemView);

            num = (TextView) itemView.findViewById(R.id.song_num);
            title = (TextView) itemView.findViewById(R.id.song_title);
            subtitle = (TextView) itemView.findViewById(R.id.song_singer);
            container = itemView.findViewById(R.id.song_item_root);

            container.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.song_item_root){
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row's data
                // is being changed, so the callback may receive -1.
                itemClickCallback.onItemClick(getAdapterPosition());
            }else{
               itemClickCallback.onItemClick(getAdapterPosition());
            }
        }
    }
    public void setFilter(ArrayList<ListItem> newList){

        // Copying into a fresh list means later changes to the caller's list, or to the list given
        // to the constructor, don't show here. A null newList throws from addAll.
        listData= new ArrayList<ListItem>();
        listData.addAll(newList);
        notifyDataSetChanged();

    }

}
