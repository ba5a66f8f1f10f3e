package com.app.montessori.recyclerviewadapter;

import com.app.montessori.activities.ParentActivity;
import com.app.montessori.models.LoggedInHomepageData.Teacher;

import java.util.ArrayList;

/**
 * Teachers of one classroom: the same rows and clicks as TeachersAdapter, with the arguments in
 * the order AllTeachersListingPageActvity passes them.
 */
public class AllTeachersListingAdapter extends TeachersAdapter {

    public AllTeachersListingAdapter(ArrayList<Teacher> teachers, ParentActivity parentActivity) {
        super(parentActivity, teachers);
    }
}
