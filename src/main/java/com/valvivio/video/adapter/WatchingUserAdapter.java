/*
 * Keeps the users watching for a RecyclerView, holds up to 50 entries, sorts them by the entities'
 * natural order and removes duplicates by a hash of the name. Two lists of names assign ranks: a
 * name at index i gets rank 3 - i. appendEntities and updateEntity hold the lock while they trim,
 * merge, rank and sort; the ranking setters and filterByName do similar work without it. Every
 * change ends in notifyDataSetChanged, so the whole list is bound again.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.WatchingUserEntity;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.NewWatchingUserView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WatchingUserAdapter extends RecyclerView.Adapter<WatchingUserAdapter.ViewHolder> {

    private List<WatchingUserEntity> entities;
    private LayoutInflater inflater;
    /**
     * Guards appendEntities and updateEntity against running at the same time as each other.
     */
    private final Object lock = new Object();
    private Context context;
    private List<String> riceRankingNames, riceYearRankingNames;
    private String source;

    // Keeps the list at no more than 50 users, dropping the oldest ones to make room
    private List<WatchingUserEntity> limitEntities(List<WatchingUserEntity> list) {
        // Worked cases: with 30 held and 25 incoming, remain is 20, so the first 5 held entries
        // are removed, leaving 25 plus 25. With 30 held and 60 incoming, all held entries are
        // cleared and only the first 50 incoming are kept. With 50 or more held and 10 incoming,
        // the first 10 held entries are removed.
        if (entities.size() < 50) {
            int remain = 50 - entities.size();
            if (list.size() >= 50) {
                entities.clear();
                notifyDataSetChanged();
                // subList is a view of the caller's list; appendEntities copies its elements into
                // entities.
                list = list.subList(0, 50);
            } else if (list.size() > remain && remain > 0) {
                removeFirstCount(list.size() - remain);
            }
        } else {
            if (list.size() >= 50) {
                entities.clear();
                notifyDataSetChanged();
                list = list.subList(0, 50);
            } else {
                removeFirstCount(list.size());
            }
        }
        return list;
    }

    private void sortEntities() {
        // The order comes from WatchingUserEntity's own compareTo.
        Collections.sort(entities);
    }

    public WatchingUserAdapter(Context context, List<WatchingUserEntity> entities, String source) {
        this.inflater = LayoutInflater.from(context);
        // The given list is used directly, so the caller shares it until removeDuplicates replaces
        // it with a new list.
        this.entities = entities;
        this.context = context;
        riceRankingNames = new ArrayList<>();
        riceYearRankingNames = new ArrayList<>();
        this.source = source;
        if (this.entities == null) {
            this.entities = new ArrayList<>();
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRiceYearRankingNames(List<String> riceYearRankingNames) {
        this.riceYearRankingNames = riceYearRankingNames;
        if (riceYearRankingNames != null) {
            for (int i = 0; i < entities.size(); i++) {
                // A name's index becomes rank 3 - index: the first name gets 3 and the third gets
                // 1. Names not found keep their current rank.
                int index = this.riceYearRankingNames.indexOf(entities.get(i).getName());
                if (index >= 0) {
                    entities.get(i).setRiceYearRanking(3 - index);
                }
            }
        }
        int index = 0;
        for (int i = index; this.riceYearRankingNames != null && i < this.riceYearRankingNames.size(); i++) {

        }
        // Sorting before deduplication means that, among entries with the same name hash, the one
        // that sorts first survives.
        sortEntities();
        removeDuplicates();
    }

    public void clear() {
        entities.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public List<WatchingUserEntity> getList() {
        return entities;
    }

    /**
     * Keeps the first entity seen for each name hash and drops the later ones. Entries with
     * different names but equal hashes count as duplicates. The kept entries are gathered in
     * tempList, which then replaces entities.
     */
    public void removeDuplicates() {
        Set<Integer> resultSet = new HashSet<>();
        Iterator<WatchingUserEntity> it = entities.iterator();
        List<WatchingUserEntity> tempList = new ArrayList<>();
        while (it.hasNext()) {
            WatchingUserEntity result = it.next();
            int hash = NameFormatter.nameHash(result.getName());
            if (resultSet.contains(hash)) {
                it.remove();
            } else {
                resultSet.add(hash);
                tempList.add(result);
            }
        }
        entities = tempList;
        notifyDataSetChanged();
    }

    private void removeFirstCount(int count) {
        // Copies the leading count entries and removes them with removeAll. That call drops every
        // element equal to one of them, not only those at the front. When count reaches the size,
        // the list is simply cleared.
        if (count < entities.size()) {
            List<WatchingUserEntity> subList = new ArrayList<>(entities.subList(0, count));
            entities.removeAll(subList);
        } else {
            entities.clear();
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_watching_user_container, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes whenever sorting or trimming moves it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogUtils.debug("WatchingUserAdapter", "onBindViewHolder: logo url="
                + entities.get(position).getLogourl() + "===" + entities.get(position).getFgt() + "==" + entities.get(position)
                .getNickname());
        holder.userView.bindData(context, entities.get(position), source);
    }

    /**
     * Ranks the new entity from both name lists, puts it at position, then sorts and deduplicates.
     * Afterwards the entity may sit at another index, or be dropped if an entry with the same name
     * hash sorts ahead of it.
     */
    public void updateEntity(int position, WatchingUserEntity entity) {
        synchronized (lock) {
            if (riceRankingNames != null) {
                int index = riceRankingNames.indexOf(entity.getName());
                if (index >= 0) {
                    entity.setRiceRanking(3 - index);
                }
            }
            if (riceYearRankingNames != null) {
                int index = riceYearRankingNames.indexOf(entity.getName());
                if (index >= 0) {
                    entity.setRiceYearRanking(3 - index);
                }
            }
            entities.set(position, entity);
            sortEntities();
            removeDuplicates();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        NewWatchingUserView userView;

        public ViewHolder(View itemView) {
            super(itemView);
            userView = (NewWatchingUserView) itemView.findViewById(R.id.watching_user_container);
            // The listener is captured when the holder is created, so only holders created after
            // setOnItemClickListener respond to taps. The position is read at tap time.
            if (itemClickListener != null) {
                itemView.setOnClickListener(v -> itemClickListener.onItemClick(itemView, getLayoutPosition()));
            }
        }
    }

    public void setRiceRankingNames(List<String> riceRankingNames) {
        // Stores the list and ranks the current entities from it; a null list leaves existing
        // ranks unchanged.
        this.riceRankingNames = riceRankingNames;
        if (riceRankingNames != null) {
            for (int i = 0; i < entities.size(); i++) {
                int index = this.riceRankingNames.indexOf(entities.get(i).getName());
                if (index >= 0) {
                    entities.get(i).setRiceRanking(3 - index);
                }
            }
        }
        sortEntities();
        removeDuplicates();
    }

    /**
     * Trims first so the merged list stays at 50 or fewer, then ranks every entity, not only the
     * new ones, and sorts. It returns false when the trimmed input is empty, and then skips
     * ranking and sorting. Unlike the setters and updateEntity, it does not deduplicate.
     */
    public boolean appendEntities(List<WatchingUserEntity> list) {
        synchronized (lock) {
            List<WatchingUserEntity> subList = limitEntities(list);
            boolean result = entities.addAll(subList);
            if (result) {
                if (riceRankingNames != null) {
                    for (int i = 0; i < entities.size(); i++) {
                        int index = riceRankingNames.indexOf(entities.get(i).getName());
                        if (index >= 0) {
                            entities.get(i).setRiceRanking(3 - index);
                        }
                    }
                }
                if (riceYearRankingNames != null) {
                    for (int i = 0; i < entities.size(); i++) {
                        int index = riceYearRankingNames.indexOf(entities.get(i).getName());
                        if (index >= 0) {
                            entities.get(i).setRiceYearRanking(3 - index);
                        }
                    }
                }
                sortEntities();
                notifyDataSetChanged();
            }
            return result;
        }
    }

    public void filterByName(String name) {
        // Removes every entity whose name is not exactly equal to name. Decrementing i keeps the
        // index on the element that shifted into the removed slot. Deduplication afterwards leaves
        // at most one entry, since all survivors share a name and so a hash.
        for (int i = 0; i < entities.size(); i++) {
            if (!entities.get(i).getName().equals(name)) {
                entities.remove(i);
                i--;
            }
        }
        removeDuplicates();
    }
}
