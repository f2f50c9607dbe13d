package app.history.question.option;

/**
 * One answer option of a history question. Every option of a question carries the index of the
 * right one; answered marks the option the child tapped.
 */
public class QuestionOption {
    public final String text;
    public final int correctIndex;
    public boolean answered;

    public QuestionOption(String text, int correctIndex) {
        this.text = text;
        this.correctIndex = correctIndex;
    }
}
