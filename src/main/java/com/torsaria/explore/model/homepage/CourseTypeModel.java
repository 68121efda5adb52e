/*
 * A course category (no screen reads its members yet).
 */
package com.torsaria.explore.model.homepage;

public class CourseTypeModel {



}
