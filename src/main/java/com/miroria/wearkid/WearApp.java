package com.miroria.wearkid;

import app.core.PlatformInitTask;
import app.core.WearAppBase;

import lib.launch.task.TaskGroup;

public class WearApp extends WearAppBase {

    @Override
    public TaskGroup addTasks(TaskGroup taskGroup) {
        // Added before the base class tasks, so PlatformInitTask comes first in the group.
        taskGroup.add(new PlatformInitTask());
        super.addTasks(taskGroup);
        return taskGroup;
    }

}
