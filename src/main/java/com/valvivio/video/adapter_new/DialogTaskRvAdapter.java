/*
 * Lists tasks with an icon, description, reward text and one action button whose look and enabled
 * state follow the task status. Status 1 enables a receive button, status 0 shows a disabled
 * incomplete button, and status 2 shows a disabled, background-less finished label. A tap passes
 * the task's type and reward to the registered TaskRewardListener. setTasks replaces the list and
 * rebinds all rows.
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

public class DialogTaskRvAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored by reference. It must be non-null, because getItemCount reads its size directly.
     */
    private List<AnchorTaskEntity.TaskList> tasks;
    private TaskRewardListener listener;

    public DialogTaskRvAdapter(Context context, List<AnchorTaskEntity.TaskList> taskLists) {
        this.context = context;
        this.tasks = taskLists;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnchorTaskEntity.TaskList taskList = tasks.get(position);
        TaskHolder taskHolder = (TaskHolder) holder;

        // The reward is formatted into the task_reward string resource through String.format.
        taskHolder.rewardText.setText(String.format(context.getString(R.string.task_reward), taskList.getReward()));
        taskHolder.contentText.setText(taskList.getDescription());
        Glide.with(context).load(taskList.getIcon()).into(taskHolder.taskIcon);

        // The selector background is restored on every bind because status 2 removes it. A
        // recycled holder would otherwise keep no background when bound to a status 0 or 1 task.
        taskHolder.button.setBackground(context.getResources().getDrawable(R.drawable.selector_finish_task_button));
        // Status 1 is claimable and the only enabled state. Statuses 0 and 2 disable the button,
        // so taps from those rows do not reach the click listener.
        if (taskList.getStatus() == 1) {
            taskHolder.button.setTextColor(Color.parseColor("#842513"));
            taskHolder.button.setText(R.string.make_rice_receive);
            taskHolder.button.setEnabled(true);
        } else if (taskList.getStatus() == 0) {
            taskHolder.button.setText(R.string.make_rice_task_un_complete);
            taskHolder.button.setEnabled(false);
            taskHolder.button.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (taskList.getStatus() == 2) {
            taskHolder.button.setText(R.string.already_finish);
            taskHolder.button.setTextColor(Color.parseColor("#842513"));
            taskHolder.button.setBackground(null);
            taskHolder.button.setEnabled(false);
        }

        // Set on each bind so it captures this row's task. The listener is checked at tap time and
        // receives the task type and reward amount.
        taskHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReward(taskList.getType(), taskList.getReward());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_anchor_task, parent, false);
        return new TaskHolder(itemView);
    }

    public class TaskHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView taskIcon;
        private AppCompatTextView contentText;
        private AppCompatTextView rewardText;
        private AppCompatTextView button;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            taskIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_task);
            contentText = (AppCompatTextView) itemView.findViewById(R.id.tv_task_content);
            rewardText = (AppCompatTextView) itemView.findViewById(R.id.tv_task_reward);
            button = (AppCompatTextView) itemView.findViewById(R.id.tv_task_btn);
        }
    }

    /**
     * Swaps in the new list reference and rebinds every row.
     */
    public void setTasks(List<AnchorTaskEntity.TaskList> taskListList) {
        this.tasks = taskListList;
        notifyDataSetChanged();
    }

    public void setRewardListener(TaskRewardListener listener) {
        this.listener = listener;
    }

    public interface TaskRewardListener {
        void onReward(int type, int amount);
    }
}
