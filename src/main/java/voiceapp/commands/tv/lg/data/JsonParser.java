/*
 * Loads the command catalogue from a raw JSON resource chosen by device language and builds Topic
 * objects holding Group lists of command strings. loadJsonFromRaw turns the resource into a UTF-8
 * string. parseTopicList then walks three nested arrays: topics, their groups, and each group's
 * commands.
 */
package voiceapp.commands.tv.lg.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voiceapp.commands.tv.lg.R;
import voiceapp.commands.tv.lg.model.Group;
import voiceapp.commands.tv.lg.model.Topic;
import voiceapp.commands.tv.lg.utils.AndroidUtils;

public class JsonParser {

    /**
     * Returns the resource's text decoded as UTF-8; an IOException propagates to parseTopicList,
     * which logs it.
     */
    private static String loadJsonFromRaw(Context context, int jsonResourceId) throws IOException {
        Resources resources = context.getResources();
        InputStream is = resources.openRawResource(jsonResourceId);

        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();

        return new String(buffer, "UTF-8");
    }

    public static List<Topic> parseTopicList(Context context) {
        List<Topic> topicList = new ArrayList<>();

        // Devices whose language starts with "ru" get the Russian file; every other language gets
        // the English one.
        int jsonResourceId = AndroidUtils.isLocaleRu ? R.raw.lg_commands_ru : R.raw.lg_commands_en;

        try {

            // Expected shape: an array of topic objects with name, icon, new, updated and groups
            // keys. Each group has a tip and a commands array of objects whose text key holds the
            // command. A missing key or wrong type throws JSONException.
            JSONArray topicsArray = new JSONArray(loadJsonFromRaw(context, jsonResourceId));
            for (int topicsIndex = 0; topicsIndex < topicsArray.length(); topicsIndex += 1) {
                JSONObject topicObject = topicsArray.getJSONObject(topicsIndex);

                String name = topicObject.getString("name");
                String imageName = topicObject.getString("icon");
                boolean isNew = topicObject.getBoolean("new");
                boolean isUpdated = topicObject.getBoolean("updated");

                List<Group> groupList = new ArrayList<>();
                JSONArray groupsArray = topicObject.getJSONArray("groups");
                for (int groupsIndex = 0; groupsIndex < groupsArray.length(); groupsIndex += 1) {
                    JSONObject groupObject = groupsArray.getJSONObject(groupsIndex);

                    String tip = groupObject.getString("tip");

                    JSONArray commandsArray = groupObject.getJSONArray("commands");
                    List<String> commandList = new ArrayList<>();
                    for (int commandsIndex = 0; commandsIndex < commandsArray.length(); commandsIndex += 1) {
                        JSONObject commandObject = commandsArray.getJSONObject(commandsIndex);
                        String command = commandObject.getString("text");

                        commandList.add(command);
                    }

                    Group group = new Group(tip, commandList);
                    groupList.add(group);
                }

                Topic topic = new Topic(name, imageName, groupList, isUpdated, isNew);
                topicList.add(topic);
            }

            Log.d("Json Parser", topicList.size() + " topics were parsed");
        } catch (JSONException | IOException ex) {
            Log.e("Json Parser", ex.getMessage());
        }

        return topicList;
    }



}
