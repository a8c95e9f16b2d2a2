/*
 * Spring Data JPA repository supplying CRUD operations for StudentValue entities keyed by Integer
 * id.
 */
package com.student.repo;

import com.student.model.StudentValue;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StudentRepository extends JpaRepository<StudentValue, Integer> {
}
