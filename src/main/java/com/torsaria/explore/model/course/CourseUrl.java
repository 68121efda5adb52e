/*
 * The video address of a course (no screen reads its members yet).
 */
package com.torsaria.explore.model.course;

public class CourseUrl {



}
