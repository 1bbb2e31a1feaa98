package com.garrevan.ws.models;

import android.text.Html;
import android.text.Spanned;

import java.io.Serializable;

/**
 * One entry of the match overview tab (goal, card, injury, substitution, kick-off), ordered by
 * minute. Substitutions carry formatted text; a Spanned cannot be serialized, so its HTML is kept
 * and parsed again after the entry was restored.
 */
public class Overview implements Serializable, Comparable<Overview> {
    private int min;
    private String text;
    private String html;
    private transient Spanned htmText;
    private String team;
    private String type;

    public Overview(int min, String text, String team, String type) {
        this.min = min;
        this.text = text;
        this.team = team;
        this.type = type;
    }

    public Overview(int min, Spanned htmText, String team, String type) {
        this.min = min;
        this.htmText = htmText;
        this.html = Html.toHtml(htmText);
        this.team = team;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public CharSequence getHtmText() {
        if (htmText == null && html != null) {
            htmText = Html.fromHtml(html);
        }
        return htmText;
    }

    public String getTeam() {
        return team;
    }

    public String getType() {
        return type;
    }

    @Override
    public int compareTo(Overview another) {
        return min < another.min ? -1 : (min == another.min ? 0 : 1);
    }
}
