/*
 * Immutable value for one topic, built once and then only read through getters. groups keeps the
 * caller's list rather than a copy, so later changes to that list show through here.
 */
package voiceapp.commands.tv.lg.model;

import java.io.Serializable;
import java.util.List;

/**
 * One topic of the list: its name, the drawable name of its icon, its groups of commands and
 * its marks. Serializable, so MainActivity can pass it to TopicActivity as an extra.
 */
public class Topic implements Serializable {

    private final String name;
    private final String icon;
    private final List<Group> groups;
    /**
     * isUpdated and isNew are separate flags, and nothing here stops both from being true.
     */
    private final boolean isUpdated;
    private final boolean isNew;

    public Topic(String name, String icon, List<Group> groups, boolean isUpdated, boolean isNew) {
        this.name = name;
        this.icon = icon;
        this.groups = groups;
        this.isUpdated = isUpdated;
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public boolean isNew() {
        return isNew;
    }
}
