package d.h.b.c.c.d.o;

import com.google.gson.annotations.SerializedName;

import app.context.JsonUtils;

/**
 * 年龄段：an age group the baby profile can pick, such as {"name":"小学","age_group_id":14,
 * "display_name":"小学 6~12岁"}. Sorting puts the higher id (the older children) first, the order
 * of the built-in list 14, 13, 12.
 */
public class AgeGroupInfo implements Comparable<AgeGroupInfo> {
    @SerializedName("name")
    public String name;
    @SerializedName("age_group_id")
    public String age_group_id;
    @SerializedName("display_name")
    public String display_name;

    public String getAgeGroupId() {
        return age_group_id;
    }

    public String getDisplayName() {
        return display_name;
    }

    @Override
    public int compareTo(AgeGroupInfo other) {
        return Long.compare(JsonUtils.parseLong(other.age_group_id), JsonUtils.parseLong(age_group_id));
    }
}
