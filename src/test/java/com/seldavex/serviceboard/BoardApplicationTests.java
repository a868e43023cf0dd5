/*
 * Runs the whole service on a random port against a local MariaDB database, which is created on
 * demand and dropped after all tests. GreenMail receives mail on its test SMTP port, and a fixed
 * JWT secret is injected through properties. Each test empties both tables first, seeds rows with
 * JdbcTemplate and calls the HTTP endpoints through TestRestTemplate. It then checks both the JSON
 * reply and the database state.
 */
package com.seldavex.serviceboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 在本机 MariaDB 的 service_board_test 库上跑完整的服务，跑完删库
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"spring.datasource.url=jdbc:mariadb://localhost:3306/service_board_test?createDatabaseIfNotExist=true",
                "jwt.secret=" + BoardApplicationTests.SECRET})
class BoardApplicationTests {
    // Exactly 32 ASCII bytes gives a 256-bit key, the minimum Keys.hmacShaKeyFor accepts for
    // HS256. The same constant signs tokens in the application and verifies them in the login
    // test.
    static final String SECRET = "a-test-signing-key-of-32-bytes!!";

    // The application's spring.mail settings must point at this server's test SMTP port for the
    // mail assertions to see anything.
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    // Clears both tables before each test so counts and MAX(id) lookups see only that test's rows.
    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM board");
        jdbc.update("DELETE FROM admin");
    }

    // @AfterAll must be static, so the JdbcTemplate arrives as a parameter resolved by the Spring
    // extension. Dropping the database removes what createDatabaseIfNotExist created.
    @AfterAll
    static void dropDatabase(@Autowired JdbcTemplate jdbc) {
        jdbc.execute("DROP DATABASE service_board_test");
    }

    // A null body sends an empty request, and the reply is parsed as a JSON tree. The HTTP status
    // is ignored, so tests judge the outcome by the success and code fields.
    private JsonNode call(HttpMethod method, String path, Object body) {
        return rest.exchange(path, method, new HttpEntity<>(body), JsonNode.class).getBody();
    }

    // Inserts a row with a fixed contract and message and returns its id by taking MAX(id). This
    // works because each test inserts one row at a time into a table emptied beforehand.
    private long insert(String name, String createTime) {
        jdbc.update("INSERT INTO board (name, contract, message, create_time) VALUES (?, 'qq', 'hi', ?)", name, createTime);
        return jdbc.queryForObject("SELECT MAX(id) FROM board", Long.class);
    }

    @Test
    void listReturnsAllMessages() {
        insert("Alice", "2026-01-01");
        insert("Bob", "2026-02-01");
        // Items come back in insertion order, so the first entry is the earlier insert.
        JsonNode items = call(HttpMethod.GET, "/service/board/list", null).at("/data/items");
        assertEquals(2, items.size());
        assertEquals("Alice", items.get(0).get("nickName").asText());
    }

    @Test
    void getByIdReturnsThatMessage() {
        long id = insert("Alice", "2026-01-01");
        // A single record sits under data.item; its id must round-trip, and contract holds the
        // fixed value from insert.
        JsonNode item = call(HttpMethod.GET, "/service/board/" + id, null).at("/data/item");
        assertEquals(id, item.get("id").asLong());
        assertEquals("qq", item.get("contract").asText());
    }

    @Test
    void updateByIdChangesTheMessage() {
        long id = insert("Alice", "2026-01-01");
        // Only message is sent, and the name check shows the update leaves unsent fields unchanged
        // instead of clearing them.
        assertTrue(call(HttpMethod.PUT, "/service/board/" + id, Map.of("message", "changed")).get("success").asBoolean());
        assertEquals(Map.of("name", "Alice", "message", "changed"),
                jdbc.queryForMap("SELECT name, message FROM board WHERE id = ?", id));
    }

    @Test
    void removeByIdDeletesAndRefusesAnUnknownId() {
        long id = insert("Alice", "2026-01-01");
        assertTrue(call(HttpMethod.DELETE, "/service/board/" + id, null).get("success").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM board", Integer.class));
        // Deleting the same id again must fail with success false and code 20001.
        JsonNode unknown = call(HttpMethod.DELETE, "/service/board/" + id, null);
        assertFalse(unknown.get("success").asBoolean());
        assertEquals(20001, unknown.get("code").asInt());
    }

    @Test
    void pageQueryCountsAllMatchesAndFiltersByNickNameAndCreateTime() {
        long first = insert("Alice", "2026-01-01");
        insert("Bob", "2026-02-01");
        insert("Alina", "2026-03-01");
        // The path segments are page 1 and size 2. Total counts all three rows, while rows holds
        // only two, starting with the earliest inserted.
        JsonNode data = call(HttpMethod.GET, "/service/board/1/2", null).get("data");
        assertEquals(3, data.get("total").asLong());
        assertEquals(2, data.get("rows").size());
        assertEquals(first, data.get("rows").get(0).get("id").asLong());
        // nickName matches as a fragment: "Ali" hits two of the three names.
        assertEquals(2, call(HttpMethod.GET, "/service/board/1/10?nickName=Ali", null).at("/data/total").asLong());
        // begin and end bound create_time, so a range around the second row's date catches only
        // that row.
        data = call(HttpMethod.GET, "/service/board/1/10?begin=2026-01-15&end=2026-02-15", null).get("data");
        assertEquals(1, data.get("total").asLong());
        assertEquals("Bob", data.get("rows").get(0).get("nickName").asText());
    }

    @Test
    void saveStoresTheMessageAndMailsTheOwner() throws Exception {
        // Contract is a mail address here, and the notification body must contain the nickname,
        // contract and message.
        Map<String, String> board = Map.of("nickName", "小明", "contract", "xm@example.com", "message", "你好");
        assertTrue(call(HttpMethod.POST, "/service/board", board).get("success").asBoolean());
        // create_time is not sent, so the service must fill it in before storing.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM board WHERE name = '小明' AND create_time IS NOT NULL", Integer.class));
        // Exactly one mail must arrive, sent to the owner address the application is configured
        // with and carrying a fixed subject.
        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("owner@site.example", mails[0].getAllRecipients()[0].toString());
        assertEquals("网站有了新的留言", mails[0].getSubject());
        String text = (String) mails[0].getContent();
        assertTrue(text.contains("小明") && text.contains("xm@example.com") && text.contains("你好"), text);
    }

    @Test
    void saveWithTheSmtpServerDownStoresButFails() {
        // With GreenMail stopped the send fails, and the reply must carry code 20001. The row
        // still stays stored, so saving happens before mailing and is kept after the mail error.
        greenMail.stop();
        JsonNode res = call(HttpMethod.POST, "/service/board", Map.of("nickName", "Bob", "message", "hi"));
        assertFalse(res.get("success").asBoolean());
        assertEquals(20001, res.get("code").asInt());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM board", Integer.class));
    }

    @Test
    void loginReturnsASignedTokenWithTheAdmin() {
        jdbc.update("INSERT INTO admin (username, password) VALUES ('root', 'pw')");
        long id = jdbc.queryForObject("SELECT id FROM admin", Long.class);
        String token = call(HttpMethod.POST, "/admin/login", Map.of("username", "root", "password", "pw")).at("/data/token").asText();
        Claims claims = Jwts.parserBuilder()
                .setSigningKey(Keys.hmacShaKeyFor(SECRET.getBytes(StandardCharsets.UTF_8)))
                .build().parseClaimsJws(token).getBody();
        // The id claim is compared as a string because getJwtToken receives the id as a String.
        assertEquals(String.valueOf(id), claims.get("id"));
        assertEquals("root", claims.get("username"));
    }

    @Test
    void loginRefusesEmptyFieldsWrongPasswordAndUnknownUser() {
        jdbc.update("INSERT INTO admin (username, password) VALUES ('root', 'pw')");
        // An empty password yields the empty-field message. A wrong password and an unknown user
        // both get the same error message.
        assertEquals("用户名或密码不能为空!",
                call(HttpMethod.POST, "/admin/login", Map.of("username", "root", "password", "")).get("message").asText());
        assertEquals("用户名或密码错误，请重新输入！",
                call(HttpMethod.POST, "/admin/login", Map.of("username", "root", "password", "bad")).get("message").asText());
        assertEquals("用户名或密码错误，请重新输入！",
                call(HttpMethod.POST, "/admin/login", Map.of("username", "nobody", "password", "pw")).get("message").asText());
    }

    @Test
    void listEmailReturnsAllMessages() {
        insert("Alice", "2026-01-01");
        // The admin listing sits under data.list, unlike data.items in the board list.
        assertEquals(1, call(HttpMethod.GET, "/admin/listEmail", null).at("/data/list").size());
    }
}
