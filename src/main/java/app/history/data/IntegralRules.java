/*
 * Groups scoring-rule data: two ratio strings, three rule descriptions and one ExchangeRatio
 * object, each exposed through a public field and a plain getter and setter. The three rule types
 * are empty subclasses of RuleInfo, so they share title and rich_intro yet remain distinct types,
 * which keeps a rule of one kind out of a field typed for another. Every ratio is stored as text
 * and never parsed here, so any numeric use must happen in the caller.
 */
package app.history.data;

public class IntegralRules {

    /**
     * These two top-level ratio strings sit alongside ExchangeRatio's integralToTrack and
     * integralToExp. Nothing here keeps the two pairs in sync, so each must be set independently.
     */
    public String ratio_of_integral_exchange_track;
    public String ratio_of_integral_exchange_exp;
    public GetIntegralRule rule_of_get_integral;
    public GetExpRule rule_of_get_exp;
    public ExchangeRule rule_of_exchange_integral;
    public ExchangeRatio exchange_ratio;

    public ExchangeRatio getExchange_ratio() {
        return exchange_ratio;
    }

    public String getRatio_of_integral_exchange_exp() {
        return ratio_of_integral_exchange_exp;
    }

    public String getRatio_of_integral_exchange_track() {
        return ratio_of_integral_exchange_track;
    }

    public ExchangeRule getRule_of_exchange_integral() {
        return rule_of_exchange_integral;
    }

    public GetExpRule getRule_of_get_exp() {
        return rule_of_get_exp;
    }

    public GetIntegralRule getRule_of_get_integral() {
        return rule_of_get_integral;
    }

    public void setExchange_ratio(ExchangeRatio exchange_ratio) {
        this.exchange_ratio = exchange_ratio;
    }

    public void setRatio_of_integral_exchange_exp(String ratio_of_integral_exchange_exp) {
        this.ratio_of_integral_exchange_exp = ratio_of_integral_exchange_exp;
    }

    public void setRatio_of_integral_exchange_track(String ratio_of_integral_exchange_track) {
        this.ratio_of_integral_exchange_track = ratio_of_integral_exchange_track;
    }

    public void setRule_of_exchange_integral(ExchangeRule rule_of_exchange_integral) {
        this.rule_of_exchange_integral = rule_of_exchange_integral;
    }

    public void setRule_of_get_exp(GetExpRule rule_of_get_exp) {
        this.rule_of_get_exp = rule_of_get_exp;
    }

    public void setRule_of_get_integral(GetIntegralRule rule_of_get_integral) {
        this.rule_of_get_integral = rule_of_get_integral;
    }

    /**
     * RuleInfo is concrete and can be instantiated itself. However, the three rule fields above
     * are typed with its subclasses, so a plain RuleInfo cannot be stored in them.
     */
    public static class RuleInfo {

        public String title;
        /**
         * Held as raw text. No markup inside it is parsed or checked by this class.
         */
        public String rich_intro;

        public String getRich_intro() {
            return rich_intro;
        }

        public String getTitle() {
            return title;
        }

        public void setRich_intro(String rich_intro) {
            this.rich_intro = rich_intro;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ExchangeRule extends RuleInfo {

    }

    public static class GetExpRule extends RuleInfo {

    }

    public static class GetIntegralRule extends RuleInfo {

    }

    /**
     * Carries its own pair of ratio strings, apart from the top-level ones, and they are read
     * through its getters.
     */
    public static class ExchangeRatio {

        public String integralToTrack;
        public String integralToExp;

        public String getIntegralToExp() {
            return integralToExp;
        }

        public String getIntegralToTrack() {
            return integralToTrack;
        }

        public void setIntegralToExp(String integralToExp) {
            this.integralToExp = integralToExp;
        }

        public void setIntegralToTrack(String integralToTrack) {
            this.integralToTrack = integralToTrack;
        }

        @Override
        public String toString() {
            // Includes both ratio strings, printing the word null for any ratio that is unset.
            return "ExchangeRatio{" +
                    "integralToTrack='" + integralToTrack + '\'' +
                    ", integralToExp='" + integralToExp + '\'' +
                    '}';
        }
    }
}
