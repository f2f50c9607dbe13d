/*
 * Wraps a command reply: a code and msg at the top, plus a CommandData with a status, text, a list
 * of waiting command strings and a string map. Nothing is checked, so data and each of its members
 * may be null.
 */
package app.history.data;

import java.util.List;
import java.util.Map;

public class CommandResponse {

    public int code;
    public String msg;
    public CommandData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CommandData getData() {
        return data;
    }

    public static class CommandData {

        public int status;
        public String text;
        public List<String> wait_cmds;
        /**
         * Only a direct field write sets this map. getCmd_data hands back the same map, so a
         * caller's edits change this object.
         */
        public Map<String, String> cmd_data;

        public Map<String, String> getCmd_data() {
            return cmd_data;
        }

        public int getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public List<String> getWait_cmds() {
            return wait_cmds;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWait_cmds(List<String> wait_cmds) {
            this.wait_cmds = wait_cmds;
        }

    }
}
