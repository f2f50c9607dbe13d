/*
 * A round of poem questions with a uuid, the integral used and a time limit. The nested
 * PoemQuestion holds one question text, its options and the index of the right option.
 */
package app.model.poemlevel;

import java.util.List;

public class PoemQuizSet {

        /**
         * Stays null until set, so a set read without this list leaves callers nothing to iterate.
         */
        public List<PoemQuestion> question_list;
        public String uuid;
        public long used_integral;
        public long limit_time;


        public List<PoemQuestion> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<PoemQuestion> question_list) {
            this.question_list = question_list;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getUsed_integral() {
            return used_integral;
        }

        public void setUsed_integral(long used_integral) {
            this.used_integral = used_integral;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        /**
         * Static nested, so it can be built without an enclosing PoemQuizSet.
         */
        public static class PoemQuestion {

            public String question;
            public long question_id;
            /**
             * A long here, unlike the int in ChallengeQuestion, so it must be cast to int before
             * it can index options.
             */
            public long true_option_index;
            public List<String> options;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public long getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(long question_id) {
                this.question_id = question_id;
            }

            public long getTrue_option_index() {
                return true_option_index;
            }

            public void setTrue_option_index(long true_option_index) {
                this.true_option_index = true_option_index;
            }

            public List<String> getOptions() {
                return options;
            }

            public void setOptions(List<String> options) {
                this.options = options;
            }
        }

}
