/*
 * Registers a platform initialization task before the tasks the base application adds, then
 * returns the same dispatcher.
 */
package com.miroria.wearkid;

import app.core.PlatformInitTask;
import app.core.WearAppBase;

import app.task.TaskDispatcher;

public class WearApp extends WearAppBase {

    @Override
    public TaskDispatcher addTasks(TaskDispatcher taskGroup) {
        taskGroup.addTask(new PlatformInitTask());
        super.addTasks(taskGroup);
        return taskGroup;
    }

}
