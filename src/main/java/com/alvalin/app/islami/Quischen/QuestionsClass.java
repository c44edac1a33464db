/*
 * Holds one quiz question as plain strings: its text, four answer choices and the correct answer,
 * all set by the six-argument constructor.
 */
package com.alvalin.app.islami.Quischen;

public class QuestionsClass {

    String mainQue;
    String ansa1;
    String ansa2;
    String ansa3;
    String ansa4;
    String ansCorrect;

    public QuestionsClass() {
    }

    public QuestionsClass(String mainQue, String ansa1, String ansa2,
                          String ansa3, String ansa4, String ansCorrect) {
        this.mainQue = mainQue;
        this.ansa1 = ansa1;
        this.ansa2 = ansa2;
        this.ansa3 = ansa3;
        this.ansa4 = ansa4;
        this.ansCorrect = ansCorrect;

    }
}
