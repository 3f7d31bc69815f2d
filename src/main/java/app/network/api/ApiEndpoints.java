/*
 * Every address is built once, when the class loads, from one base string plus a fixed path name.
 */
package app.network.api;

/**
 * The server's addresses. All of them hang off one base address, read once from the system
 * property "prereg.server.url"; without it the server is looked for on this machine.
 */
public class ApiEndpoints {

    /**
     * Path names are appended with no separator, so a value set for the property must end with a
     * slash, as the default does. Changing the property after the class has loaded has no effect.
     */
    public static final String baseUrl = System.getProperty("prereg.server.url", "http://localhost:8080/");

    public static final String loginUrl = baseUrl + "login";
    public static final String homeInfoUrl = baseUrl + "home_info";
    public static final String allCategoryClinicalUrl = baseUrl + "all_category_clinical";
    public static final String questionForClinicalUrl = baseUrl + "question_for_clinical";
    public static final String questionCardTypeUrl = baseUrl + "question_card_type";
    public static final String answerQuestionsUrl = baseUrl + "answer_questions";
    public static final String flagQuestionUrl = baseUrl + "flag_question";
    public static final String flaggedQuestionsUrl = baseUrl + "flagged_questions";
    public static final String subscribeUrl = baseUrl + "subscribe";
}
