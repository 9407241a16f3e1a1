/*
 * Shows a read-only version of the task list: icon, description, reward and a status label with no
 * action button. Statuses 1 and 2 are both shown as finished in a grey text color. Any other
 * status is shown as incomplete in a darker color. A null list is treated as empty. setData
 * replaces it and rebinds all rows.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.AnchorTaskEntity;

import java.util.List;

public class DialogUserTaskRvAdapter extends RecyclerView.Adapter {
    private List<AnchorTaskEntity.TaskList> tasks;
    private Context context;

    public DialogUserTaskRvAdapter(Context context, List<AnchorTaskEntity.TaskList> tasks) {
        this.tasks = tasks ;
        this.context = context ;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives and
        // filled later through setData.
        if(tasks != null) {
            return tasks.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding only happens for positions below getItemCount, so tasks is non-null here.
        AnchorTaskEntity.TaskList taskList = tasks.get(position);
        UserTaskHolder taskHolder = (UserTaskHolder) holder ;
        taskHolder.rewardText.setText(String.format(context.getString(R.string.task_reward), taskList.getReward()));
        taskHolder.contentText.setText(taskList.getDescription());
        if (context != null) {
            Glide.with(context).load(taskList.getIcon()).into(taskHolder.taskIcon);
        }
        // Receivable (1) and received (2) both count as finished in this view. Every other value,
        // including 0, is shown as incomplete.
        if (taskList.getStatus() == 2 || taskList.getStatus() == 1) {
            taskHolder.statusText.setText(R.string.already_finish);
            taskHolder.statusText.setTextColor(Color.parseColor("#9B9191"));
        } else {
            taskHolder.statusText.setText(R.string.make_rice_task_un_complete);
            taskHolder.statusText.setTextColor(Color.parseColor("#842513"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_anchor_task, parent, false) ;
        return new UserTaskHolder(itemView);
    }
    /**
     * Swaps in the new list reference, which may be null, and rebinds every row.
     */
    public void setData(List<AnchorTaskEntity.TaskList> taskList) {
        this.tasks = taskList ;
        notifyDataSetChanged();
    }

    /**
     * Holds the row views, looked up once at creation. The status text replaces the action button
     * used in the other task adapter.
     */
    public class UserTaskHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView taskIcon;
        private AppCompatTextView contentText;
        private AppCompatTextView rewardText;
        private AppCompatTextView statusText;

        public UserTaskHolder(@NonNull View itemView) {
            super(itemView);

            taskIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_task);
            contentText = (AppCompatTextView) itemView.findViewById(R.id.tv_task_content);
            rewardText = (AppCompatTextView) itemView.findViewById(R.id.tv_task_reward);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.tv_task_status);
        }
    }
}
