/*
 * Holds one answer option's text and its correct, selected and locked flags; locked starts false.
 */
package app.taldaro.room.question;

public class Question {
    public String text;
    public boolean correct;
    public boolean selected;
    public boolean locked;

    public Question(String text, boolean correct, boolean selected) {
        this.text = text;
        this.correct = correct;
        this.selected = selected;
    }
}
