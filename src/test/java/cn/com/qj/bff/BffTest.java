/*
 * Gives controller tests a running application driven through MockMvc, plus helpers for signing
 * in, reading one JSON path from a response, and checking a response's success flag. Tests call
 * signIn first wherever an endpoint needs a user, then attach the returned session to later
 * requests.
 */
package cn.com.qj.bff;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 讲明：控制器测试的基类：启动的应用、登录与应答的读取
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class BffTest {
    @Autowired
    protected MockMvc mvc;

    /**
     * Posts user u1 of company Acme to /stub/login on a fresh session; later requests that carry
     * this same session object count as signed in. The login response itself is not checked.
     */
    protected MockHttpSession signIn() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(post("/stub/login").session(session).param("userCode", "u1").param("userPcode", "m1")
                .param("merberCompname", "Acme"));
        return session;
    }

    /**
     * T is inferred at the call site, so a JSON value of another type fails in the caller with a
     * ClassCastException; callers that only need text call toString on the result.
     */
    protected <T> T read(MockHttpServletRequestBuilder request, String path) throws Exception {
        return JsonPath.read(mvc.perform(request).andReturn().getResponse().getContentAsString(), path);
    }

    /**
     * Asserts only the $.success flag; the rest of the body is not checked.
     */
    protected void answers(MockHttpServletRequestBuilder request, boolean success) throws Exception {
        mvc.perform(request).andExpect(jsonPath("$.success").value(success));
    }
}
