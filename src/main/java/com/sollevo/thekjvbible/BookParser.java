/*
 * Turns JSON assets into model lists with Gson and looks up books by id. Both parsers read the
 * whole stream into one string and then map it onto an array type.
 */
package com.sollevo.thekjvbible;

import android.util.Log;

import com.google.gson.Gson;

import model.Book;
import model.ContentItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookParser {



    public static ArrayList<Book> parseBooks(InputStream in) throws IOException {
        // Lines are joined with no separator between them. JSON tolerates this, but line breaks
        // inside string values are lost. The reader uses the platform's default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line = null;

        // Lee cada linea de texto
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        Gson gson = new Gson();
        Book[] books = gson.fromJson(sb.toString(), Book[].class);
        return new ArrayList<>( Arrays.asList(books) );
    }

    public static class BookNotFoundException extends Exception{}
    /**
     * Scans the list in order and returns the first book whose getBookId matches. If no book
     * matches, including when the list is empty, it throws BookNotFoundException.
     */
    public static Book findBook(int bookId, List<Book> books) throws BookNotFoundException {
        boolean isFound = false;
        int search_index = 0;
        Book foundBook = null;
        while(search_index < books.size() && !isFound) {
            foundBook = books.get(search_index);
            isFound = foundBook.getBookId() == bookId;
            if(isFound) {
                Log.d("TAG_BOOK", foundBook.toString());
                return foundBook;
            }
            search_index++;
        }
        throw new BookNotFoundException();
    }

    /**
     * Works the same way as parseBooks, but maps the JSON onto ContentItem entries.
     */
    public static ArrayList<ContentItem> parsePrayers(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line = null;

        // Lee cada linea de texto
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        Gson gson = new Gson();
        ContentItem[] contentItems = gson.fromJson(sb.toString(), ContentItem[].class);
        return new ArrayList<>( Arrays.asList(contentItems) );
    }
}
