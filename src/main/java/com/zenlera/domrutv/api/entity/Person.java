/*
 * A person linked to a program, with name parts, an id and a role string matched against the
 * constants; Program.getPersons filters by that role.
 */
package com.zenlera.domrutv.api.entity;

public class Person {
    public static final String DIRECTOR = "director";
    public static final String PRODUCER = "producer";
    public static final String ACTOR = "actor";
    public static final String PRESENTER = "presenter";

    public String first_name;
    public String second_name;
    public String role;
    public long id;
}
