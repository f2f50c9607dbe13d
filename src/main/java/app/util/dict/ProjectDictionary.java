/*
 * Wraps one SpUtils store named "projectDict"; Holder.instance gives a shared instance that is
 * created when Holder is first used.
 */
package app.util.dict;

import app.context.SpUtils;

public class ProjectDictionary {
    public static class Holder{
        public static final ProjectDictionary instance = new ProjectDictionary();
    }
    public final SpUtils dictionary = SpUtils.getInstance("projectDict");

    public ProjectDictionary() {

    }
}
