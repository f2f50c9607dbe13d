/*
 * Holds one page of receive records, each giving a date string, the integral amount received and a
 * type string. RecordListItem wraps these records with layout flags for display.
 */
package app.history.data;

import java.util.List;

public class ReceiveRecordPage {
    public int current_page;
    public List<ReceiveRecord> list;
    public int total_count;
    public int total_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<ReceiveRecord> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setList(List<ReceiveRecord> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * One receipt entry; the date and the type are kept as raw strings with no parsing or
     * validation here, so any formatting is left to the code that shows them.
     */
    public static class ReceiveRecord {
        public String receive_date;
        /**
         * Integral amount gained in this entry; it is a plain int, so it stays 0 when no value is
         * assigned.
         */
        public int receive_integral;
        public String receive_type;

        public String getReceive_date() {
            return receive_date;
        }

        public int getReceive_integral() {
            return receive_integral;
        }

        public String getReceive_type() {
            return receive_type;
        }

        public void setReceive_date(String receive_date) {
            this.receive_date = receive_date;
        }

        public void setReceive_integral(int receive_integral) {
            this.receive_integral = receive_integral;
        }

        public void setReceive_type(String receive_type) {
            this.receive_type = receive_type;
        }
    }
}
