/*
 * Holds a fixed JSON text for a weekly schedule as one string literal rather than as objects, so
 * any code that wants the data must parse it itself. The class has no methods and no constructor
 * of its own, so the only way to reach the data is through the field on an instance made with the
 * default constructor. Nothing here reads or validates the text. An edit to the concatenated lines
 * must keep quotes, commas and brackets balanced, or parsing fails wherever it happens.
 */
package com.galvonex.saswell.mvpdemo.bean;

/**
 * Public, but the field below has package access, so code outside
 * com.galvonex.saswell.mvpdemo.bean cannot read it even with an instance. The initializer joins
 * only literals, which makes it a constant expression, so every instance points at the same
 * interned string.
 */
public class SimulationData {

    /**
     * The array holds seven objects with weekNum "1" through "7", and their week arrays are
     * identical. Each week has two entries: id "1", mode WAKE, heat 22, cool 10, time "6:00"; then
     * id "2", mode AWAY, heat 16, cool 10, time "8:00". Ids, weekNum and time are quoted strings
     * while heat and cool are bare numbers, so a parser must map them to matching types. Hours are
     * not zero-padded, so as plain text "6:00" sorts after "10:00"; ordering by time needs the
     * hour read as a number.
     */
    String weekScheduleJson = "[\n" +
            "    {\n" +
            "        \"weekNum\": \"1\",\n" +
            "        \"week\": [\n" +
            "            {\n" +
            "                \"id\": \"1\",\n" +
            "                \"mode\": \"WAKE\",\n" +
            "                \"heat\": 22,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"6:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"2\",\n" +
            "                \"mode\": \"AWAY\",\n" +
            "                \"heat\": 16,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"8:00\"\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"weekNum\": \"2\",\n" +
            "        \"week\": [\n" +
            "            {\n" +
            "                \"id\": \"1\",\n" +
            "                \"mode\": \"WAKE\",\n" +
            "                \"heat\": 22,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"6:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"2\",\n" +
            "                \"mode\": \"AWAY\",\n" +
            "                \"heat\": 16,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"8:00\"\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"weekNum\": \"3\",\n" +
            "        \"week\": [\n" +
            "            {\n" +
            "                \"id\": \"1\",\n" +
            "                \"mode\": \"WAKE\",\n" +
            "                \"heat\": 22,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"6:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"2\",\n" +
            "                \"mode\": \"AWAY\",\n" +
            "                \"heat\": 16,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"8:00\"\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"weekNum\": \"4\",\n" +
            "        \"week\": [\n" +
            "            {\n" +
            "                \"id\": \"1\",\n" +
            "                \"mode\": \"WAKE\",\n" +
            "                \"heat\": 22,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"6:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"2\",\n" +
            "                \"mode\": \"AWAY\",\n" +
            "                \"heat\": 16,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"8:00\"\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"weekNum\": \"5\",\n" +
            "        \"week\": [\n" +
            "            {\n" +
            "                \"id\": \"1\",\n" +
            "                \"mode\": \"WAKE\",\n" +
            "                \"heat\": 22,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"6:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"2\",\n" +
            "                \"mode\": \"AWAY\",\n" +
            "                \"heat\": 16,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"8:00\"\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"weekNum\": \"6\",\n" +
            "        \"week\": [\n" +
            "            {\n" +
            "                \"id\": \"1\",\n" +
            "                \"mode\": \"WAKE\",\n" +
            "                \"heat\": 22,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"6:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"2\",\n" +
            "                \"mode\": \"AWAY\",\n" +
            "                \"heat\": 16,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"8:00\"\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    {\n" +
            "        \"weekNum\": \"7\",\n" +
            "        \"week\": [\n" +
            "            {\n" +
            "                \"id\": \"1\",\n" +
            "                \"mode\": \"WAKE\",\n" +
            "                \"heat\": 22,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"6:00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"2\",\n" +
            "                \"mode\": \"AWAY\",\n" +
            "                \"heat\": 16,\n" +
            "                \"cool\": 10,\n" +
            "                \"time\": \"8:00\"\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "]";


}
