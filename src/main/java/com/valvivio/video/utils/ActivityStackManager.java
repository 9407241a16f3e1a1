/*
 * Keeps a process-wide stack of activities in a static field behind an eagerly created singleton,
 * so activities can later be finished by class.
 */
package com.valvivio.video.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStackManager {

    /**
     * Created lazily by pushActivity; finishActivity and removeActivity need that call to have
     * happened first.
     */
    private static Stack<Activity> activityStack;

    private static ActivityStackManager INSTANCE=new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    private ActivityStackManager(){

    }


    /**
     * Null is ignored; otherwise the activity is dropped from the stack and finished.
     */
    public void removeActivity(Activity activity){
        if(activity==null){
            return;
        }

        activityStack.remove(activity);
        activity.finish();
    }


    /*
     * 添加指定Activity到堆栈
     */
    public void pushActivity(Activity activity){
        if(activity==null){
            return;
        }

        String msg="--add activity stack--:"+activity.getClass().getSimpleName();

        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        for(Activity act:activityStack){
            msg="["+act.getClass().getSimpleName()+"]";
        }
    }

    /*
     * 结束指定的Activity
     */
    public void finishActivity(Class<?> cls){
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) ) {
                // Only the first activity whose class equals cls exactly is finished, so
                // subclasses do not match; the break also stops the loop from going on over the
                // stack it just changed.
                removeActivity(activity);
                break;
            }
        }
    }

}
